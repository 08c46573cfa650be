/*
 * Declares one map per resource kind, each holding every resource of that kind keyed by string,
 * and each platform target must supply the matching actual. All of them are internal, need opt-in
 * to ExperimentalResourceApi and have no body here.
 */
package hyperion.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@ExperimentalResourceApi
internal expect val Res.allDrawableResources: Map<String, DrawableResource>

@ExperimentalResourceApi
internal expect val Res.allStringResources: Map<String, StringResource>

@ExperimentalResourceApi
internal expect val Res.allStringArrayResources: Map<String, StringArrayResource>

@ExperimentalResourceApi
internal expect val Res.allPluralStringResources: Map<String, PluralStringResource>

@ExperimentalResourceApi
internal expect val Res.allFontResources: Map<String, FontResource>
