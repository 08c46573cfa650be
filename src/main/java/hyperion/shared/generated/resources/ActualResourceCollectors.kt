/*
 * Gives the actual values for the platform-expected resource maps on Res: each one starts as an
 * empty map keyed by string, so lookups through these maps find no entries for this platform.
 */
package hyperion.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The by lazy delegate builds the map on its first read and returns that same instance on every
 * later read; the other four properties below work the same way.
 */
@ExperimentalResourceApi
internal actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

@ExperimentalResourceApi
internal actual val Res.allStringResources: Map<String, StringResource> by lazy { mutableMapOf<String, StringResource>() }

@ExperimentalResourceApi
internal actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

@ExperimentalResourceApi
internal actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

@ExperimentalResourceApi
internal actual val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
