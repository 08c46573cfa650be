/*
 * The two tabs of MainScreen; App resets to EMPLEOS on logout and after a submission.
 */
package com.brinera.hyperion

enum class MainTab {
    EMPLEOS,
    PERFIL
}
