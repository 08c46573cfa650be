/*
 * Runs the whole app as one composable state machine: App holds all screen state in remembered
 * Compose state and shows exactly one screen for the current Phase. Screens receive values plus
 * callbacks, and these callbacks are the only place where phase and the shared values such as
 * selectedJob and isSubscribed change. The usual path is login, then language and theme, the main
 * tabs, a job's details, and then either the paywall or the application form. State is kept with
 * remember, so it is lost if the activity is recreated.
 */
package com.brinera.hyperion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.brinera.hyperion.data.JobOffer
import com.brinera.hyperion.ui.ApplicationFormScreen
import com.brinera.hyperion.ui.BooTheme
import com.brinera.hyperion.ui.JobDetailScreen
import com.brinera.hyperion.ui.LanguageThemeScreen
import com.brinera.hyperion.ui.LoginScreen
import com.brinera.hyperion.ui.MainScreen
import com.brinera.hyperion.ui.PaywallScreen

@Composable
fun App() {
    var phase by remember { mutableStateOf(Phase.LOGIN) }
    var darkMode by remember { mutableStateOf(true) }
    var language by remember { mutableStateOf("Espanol") }
    var isSubscribed by remember { mutableStateOf(false) }
    // Set only when a job is opened and never cleared; while it is null, the detail and form
    // phases render nothing.
    var selectedJob by remember { mutableStateOf<JobOffer?>(null) }
    var mainTab by remember { mutableStateOf(MainTab.EMPLEOS) }
    // Ids of submitted jobs. MainScreen sees only the count, and a job submitted twice is counted
    // twice.
    val appliedJobIds = remember { mutableStateListOf<Int>() }

    BooTheme(darkMode = darkMode) {
        when (phase) {
            Phase.LOGIN -> LoginScreen(onLogin = { phase = Phase.LANG_THEME })

            Phase.LANG_THEME -> LanguageThemeScreen(
                darkMode = darkMode,
                onDarkMode = { darkMode = it },
                language = language,
                onLanguage = { language = it },
                onContinue = { phase = Phase.MAIN }
            )

            // Logout returns to LOGIN and resets the tab, but keeps the theme, language,
            // subscription, selected job and applied ids.
            Phase.MAIN -> MainScreen(
                currentTab = mainTab,
                onTabChange = { mainTab = it },
                isSubscribed = isSubscribed,
                appliedCount = appliedJobIds.size,
                onOpenJob = { job ->
                    selectedJob = job
                    phase = Phase.JOB_DETAIL
                },
                onGoSubscription = { phase = Phase.PAYWALL },
                onLogout = {
                    phase = Phase.LOGIN
                    mainTab = MainTab.EMPLEOS
                }
            )

            Phase.JOB_DETAIL -> {
                selectedJob?.let { job ->
                    JobDetailScreen(
                        job = job,
                        isSubscribed = isSubscribed,
                        onBack = { phase = Phase.MAIN },
                        onGoForm = { phase = if (isSubscribed) Phase.APPLICATION_FORM else Phase.PAYWALL }
                    )
                }
            }

            // Once any job has been opened, subscribing leads to that job's form; otherwise it
            // leads to MAIN. Back follows the same rule, using JOB_DETAIL in place of the form.
            Phase.PAYWALL -> PaywallScreen(
                onSubscribe = {
                    isSubscribed = true
                    phase = if (selectedJob != null) Phase.APPLICATION_FORM else Phase.MAIN
                },
                onBack = { phase = if (selectedJob != null) Phase.JOB_DETAIL else Phase.MAIN }
            )

            Phase.APPLICATION_FORM -> {
                selectedJob?.let { job ->
                    ApplicationFormScreen(
                        job = job,
                        onBack = { phase = Phase.JOB_DETAIL },
                        onSubmitted = {
                            appliedJobIds.add(job.id)
                            phase = Phase.MAIN
                            mainTab = MainTab.EMPLEOS
                        }
                    )
                }
            }
        }
    }
}
