/*
 * Lists the fixed set of phases the application can be in.
 */
package com.brinera.hyperion

/* ── phases ──────────────────────────────────────────────────────── */

enum class Phase {
    LOGIN,
    LANG_THEME,     // language + theme selector
    MAIN,
    JOB_DETAIL,
    PAYWALL,
    APPLICATION_FORM,
}
