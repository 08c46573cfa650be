/*
 * Builds the app's Compose screens. Each one draws inside the shared Screen frame and reports user
 * actions through callbacks, so navigation, login state and subscription state come from the
 * caller. Form screens keep their field values in remember state. They check only that required
 * fields are non-blank, through missing, and call their success callback only when it returns
 * null. The Empleos tab is the only place that loads data: it fetches offers through ApiClient and
 * shows a spinner, the active offers or an error. JobSummary is shared by the list cards and the
 * detail screen, so both show the same summary lines.
 */
package com.brinera.hyperion.ui

import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.brinera.hyperion.MainTab
import com.brinera.hyperion.data.ApiClient
import com.brinera.hyperion.data.AppDocument
import com.brinera.hyperion.data.JobOffer
import com.brinera.hyperion.data.formatMoney
import com.brinera.hyperion.data.usStates

/** The frame of every screen: a title, an optional back control, and content kept clear of the system bars. */
@Composable
private fun Screen(
    title: String,
    onBack: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Background and text colors come from the LocalBooColors composition local rather than
    // MaterialTheme, so every screen shares that palette.
    val colors = LocalBooColors.current
    // Scaffold's padding keeps content clear of the bottom bar and system insets, and the 16dp and
    // the scroll apply inside it. Because the title row sits inside the scrolling column, it
    // scrolls away with long content such as the application form.
    Scaffold(containerColor = colors.background, contentColor = colors.textPrimary, bottomBar = bottomBar) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back control appears only when onBack is given; the login, language and main
                // screens pass none.
                onBack?.let { TextButton(it) { Text("< Volver") } }
                Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            }
            content()
        }
    }
}

@Composable
private fun Muted(text: String) = Text(text, color = LocalBooColors.current.textMuted)

@Composable
private fun ErrorText(text: String?) = text?.let { Text(it, color = MaterialTheme.colorScheme.error) }

@Composable
private fun Field(label: String, value: String, password: Boolean = false, onChange: (String) -> Unit) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
    )

/** Names the blank fields, or gives null when all are filled in. */
private fun missing(vararg fields: Pair<String, String>): String? =
    fields.filter { it.second.isBlank() }.joinToString { it.first }.ifEmpty { null }?.let { "Falta: $it" }

@Composable
fun LoginScreen(onLogin: () -> Unit) = Screen("Iniciar sesion") {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    Field("Correo", email) { email = it }
    Field("Contrasena", password, true) { password = it }
    ErrorText(error)
    Button({
        // With only the email filled, error becomes "Falta: contrasena"; with both blank it is
        // "Falta: correo, contrasena", with the names in argument order.
        error = missing("correo" to email, "contrasena" to password)
        // Only blankness is checked, and the email and password are never handed to onLogin.
        if (error == null) onLogin()
    }) { Text("Entrar") }
}

@Composable
fun LanguageThemeScreen(
    darkMode: Boolean,
    onDarkMode: (Boolean) -> Unit,
    language: String,
    onLanguage: (String) -> Unit,
    onContinue: () -> Unit,
) = Screen("Idioma y tema") {
    // Options are compared with language by their literal label, so a language value outside this
    // list leaves no radio selected.
    listOf("Espanol", "English").forEach { option ->
        Row(Modifier.fillMaxWidth().selectable(language == option) { onLanguage(option) }, verticalAlignment = Alignment.CenterVertically) {
            // The radio's own click handler is null so that the selectable Row takes the tap and
            // the whole row is one target; the Switch below is wired the same way through the
            // toggleable Row.
            RadioButton(language == option, null)
            Text(option)
        }
    }
    Row(Modifier.toggleable(darkMode, onValueChange = onDarkMode), verticalAlignment = Alignment.CenterVertically) {
        Text("Modo oscuro", Modifier.weight(1f))
        Switch(darkMode, null)
    }
    Button(onContinue) { Text("Continuar") }
}

@Composable
fun MainScreen(
    currentTab: MainTab,
    onTabChange: (MainTab) -> Unit,
    isSubscribed: Boolean,
    appliedCount: Int,
    onOpenJob: (JobOffer) -> Unit,
    onGoSubscription: () -> Unit,
    onLogout: () -> Unit,
) {
    // This map drives both the title and the bar items, and getValue throws for a tab without an
    // entry, so a new MainTab value needs one here.
    val names = mapOf(MainTab.EMPLEOS to "Empleos", MainTab.PERFIL to "Perfil")
    Screen(names.getValue(currentTab), bottomBar = {
        NavigationBar(containerColor = LocalBooColors.current.card) {
            names.forEach { (tab, name) ->
                NavigationBarItem(currentTab == tab, { onTabChange(tab) }, icon = {}, label = { Text(name) })
            }
        }
    }) {
        when (currentTab) {
            MainTab.EMPLEOS -> {
                // produceState starts at null and runs the fetch each time this branch enters
                // composition, so switching to Perfil and back fetches again. runCatching turns
                // any thrown exception into a failed Result.
                val jobs by produceState<Result<List<JobOffer>>?>(null) { value = runCatching { ApiClient().fetchJobs() } }
                // onSuccess and onFailure both return the same Result, so the elvis branch runs
                // only while jobs is still null and shows the spinner; offers whose active flag is
                // false are never shown.
                jobs?.onSuccess { list ->
                    list.filter { it.active }.forEach { job ->
                        Card({ onOpenJob(job) }, Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(LocalBooColors.current.card)) {
                            Column(Modifier.padding(12.dp)) { JobSummary(job) }
                        }
                    }
                }?.onFailure { ErrorText("No se pudieron cargar las ofertas") } ?: run {
                    CircularProgressIndicator()
                    Muted("Cargando ofertas...")
                }
            }
            MainTab.PERFIL -> {
                Text(if (isSubscribed) "Suscripcion activa" else "Sin suscripcion")
                Text("Solicitudes enviadas: $appliedCount")
                if (!isSubscribed) Button(onGoSubscription) { Text("Suscribirme") }
                OutlinedButton(onLogout) { Text("Cerrar sesion") }
            }
        }
    }
}

@Composable
private fun JobSummary(job: JobOffer) {
    val colors = LocalBooColors.current
    Text(job.title, fontWeight = FontWeight.Bold)
    Muted("${job.employer} · ${job.type}")
    // The first $ is a literal dollar sign in front of the template, so a rate of 18.5 reads
    // "$18.50/h".
    Text("$${job.hourlyRate.formatMoney()}/h", color = colors.green)
    Muted("${job.location} · ${job.distance}")
    Text("★ ${job.rating} (${job.reviewCount} resenas)", color = colors.gold)
}

@Composable
fun JobDetailScreen(job: JobOffer, isSubscribed: Boolean, onBack: () -> Unit, onGoForm: () -> Unit) =
    Screen("Oferta", onBack) {
        JobSummary(job)
        Muted("Duracion: ${job.duration}")
        Text(job.description)
        Text("Requisitos", fontWeight = FontWeight.Bold)
        job.requirements.forEach { Text("• $it") }
        // Both labels call onGoForm, so the caller decides whether an unsubscribed user goes to
        // the paywall or to the form.
        Button(onGoForm) { Text(if (isSubscribed) "Postularme" else "Postularme (requiere suscripcion)") }
    }

@Composable
fun PaywallScreen(onSubscribe: () -> Unit, onBack: () -> Unit) = Screen("Suscripcion", onBack) {
    listOf("Postulate a todas las ofertas", "Adjunta tus documentos", "Sigue tus solicitudes").forEach { Text("✓ $it") }
    Button(onSubscribe) { Text("Suscribirme") }
}

@Composable
fun ApplicationFormScreen(job: JobOffer, onBack: () -> Unit, onSubmitted: () -> Unit) = Screen("Postulacion", onBack) {
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var state by remember { mutableStateOf("") }
    var statesOpen by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // A snapshot state list, so adding or removing a document recomposes the rows below.
    val documents = remember { mutableStateListOf<AppDocument>() }
    val resolver = LocalContext.current.contentResolver
    // GetContent gives a null uri when the user cancels, and then nothing is added.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        val shown = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        // A null MIME type becomes an empty meta, which shows as "cv.pdf ()".
        documents.add(AppDocument(shown ?: uri.lastPathSegment.orEmpty(), resolver.getType(uri).orEmpty()))
    }
    Text(job.title, fontWeight = FontWeight.Bold)
    Muted(job.employer)
    Field("Nombre completo", name) { name = it }
    Field("Telefono", phone) { phone = it }
    Box {
        // The button shows the chosen state, or the Estado placeholder until one is picked.
        OutlinedButton({ statesOpen = true }) { Text(state.ifEmpty { "Estado" }) }
        DropdownMenu(statesOpen, { statesOpen = false }) {
            // Picking an entry stores it and closes the menu, while dismissing the menu leaves
            // state unchanged.
            usStates.forEach { DropdownMenuItem({ Text(it) }, { state = it; statesOpen = false }) }
        }
    }
    documents.forEach { document ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${document.name} (${document.meta})", Modifier.weight(1f))
            // remove drops the first element equal to document.
            TextButton({ documents.remove(document) }) { Text("Quitar") }
        }
    }
    OutlinedButton({ picker.launch("*/*") }) { Text("Adjuntar documento") }
    ErrorText(error)
    Button({
        // Documents are optional: only name, phone and state must be non-blank, and none of the
        // entered values is passed to onSubmitted.
        error = missing("nombre" to name, "telefono" to phone, "estado" to state)
        if (error == null) onSubmitted()
    }) { Text("Enviar") }
}
