/*
 * Drives the whole app under Robolectric through its visible texts. Each test starts on the login
 * screen of a new MainActivity, moves through the flow with the helpers and asserts what is shown.
 * The helpers build on each other in order, login then toMain then toPaywall, each expecting the
 * screen the previous one leaves. Offer data comes from url, one server shared by every test in
 * the class. The tests wait with await because the offer list loads asynchronously.
 */
package com.brinera.hyperion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    companion object {
        /** The jobs API given by hyperion.api.url, else one on this machine serving stubs/jobs.json, and no list under /bad. */
        val url: String = System.getProperty("hyperion.api.url") ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run {
            createContext("/") { exchange ->
                val body = if (exchange.requestURI.path.startsWith("/bad")) "{}" else File("stubs/jobs.json").readText()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // A length of 0 sends the body chunked, with no length given up front.
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
            "http://127.0.0.1:${address.port}"
        }
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    private fun shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)
    /**
     * Polls for up to 10 seconds, since texts that depend on the fetch appear only after it
     * finishes.
     */
    private fun await(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun login() {
        type("Correo", "ana@correo.com")
        type("Contrasena", "clave")
        click("Entrar")
    }

    private fun toMain(path: String = "") {
        // url is fixed before this first sets the property, so appended paths never pile up across
        // tests; toMain("/bad") points the app at the failing route.
        System.setProperty("hyperion.api.url", url + path)
        login()
        click("Continuar")
    }

    private fun toPaywall() {
        toMain()
        // The offer must be loaded before it can be clicked.
        await("Ayudante de cocina")
        click("Ayudante de cocina")
        click("Postularme (requiere suscripcion)")
    }

    @Test fun loginNeedsBothFields() {
        click("Entrar")
        shown("Falta: correo, contrasena")
        type("Correo", "ana@correo.com")
        click("Entrar")
        shown("Falta: contrasena")
        type("Contrasena", "clave")
        click("Entrar")
        shown("Idioma y tema")
    }

    @Test fun languageAndThemeAreChosen() {
        login()
        rule.onNodeWithText("Espanol").assertIsSelected()
        click("English")
        rule.onNodeWithText("English").assertIsSelected()
        // The toggleable Row merges its text and Switch into one node, so the text node carries
        // the on/off state and clicking it flips dark mode.
        rule.onNodeWithText("Modo oscuro").assertIsOn().performClick().assertIsOff()
        click("Continuar")
        await("Empleos")
    }

    @Test fun offersListActiveOnesAndOpenToDetail() {
        toMain()
        await("Ayudante de cocina")
        shown("$18.50/h", "Pintor de interiores", "Casa Color · Informal", "$22.00/h", "★ 5.0 (0 resenas)")
        rule.onNodeWithText("Jardinero").assertDoesNotExist()
        click("Ayudante de cocina")
        shown("Restaurante La Mesa · Medio tiempo", "Miami, Florida · 3 km", "Duracion: 3 meses", "★ 4.6 (28 resenas)",
            "Preparar ingredientes y mantener la cocina limpia.", "• Disponibilidad los fines de semana")
    }

    @Test fun failedFetchShowsError() {
        toMain("/bad")
        await("No se pudieron cargar las ofertas")
    }

    @Test fun profileGoesToPaywallAndLogsOut() {
        toMain()
        click("Perfil")
        shown("Sin suscripcion", "Solicitudes enviadas: 0")
        click("Suscribirme")
        shown("Suscripcion")
        click("< Volver")
        click("Cerrar sesion")
        shown("Entrar")
    }

    @Test fun applicationIsSentWhenFilledIn() {
        toPaywall()
        // Subscribing from the paywall is expected to lead straight on to the application form.
        click("Suscribirme")
        click("Enviar")
        shown("Falta: nombre, telefono, estado")
        type("Nombre completo", "Ana Perez")
        type("Telefono", "5551234")
        click("Estado")
        rule.onNodeWithText("Texas").performScrollTo().performClick()
        click("Adjuntar documento")
        val activity = shadowOf(rule.activity)
        // Answers the pending GetContent launch directly with a content URI, in place of the
        // system picker.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://docs/cv.pdf")))
        // The empty parentheses show that no MIME type was found for this URI.
        click("cv.pdf ()")
        // Quitar removes the only document, so its button disappears with it.
        rule.onNodeWithText("Quitar").performClick().assertDoesNotExist()
        click("Enviar")
        click("Perfil")
        // The earlier subscription and the one sent application both show on Perfil.
        shown("Suscripcion activa", "Solicitudes enviadas: 1")
    }
}
