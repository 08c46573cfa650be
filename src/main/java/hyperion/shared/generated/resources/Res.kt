/*
 * Res ties generated resource access to one folder: getUri and readBytes both put the same fixed
 * prefix before the relative path they are given, and the nested objects hold no members here.
 */
package hyperion.shared.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal object Res {
  @ExperimentalResourceApi
  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/hyperion.shared.generated.resources/$path")

  /**
   * For example, readBytes("files/a.bin") suspends while it reads
   * composeResources/hyperion.shared.generated.resources/files/a.bin.
   */
  @ExperimentalResourceApi
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String):
      ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/hyperion.shared.generated.resources/$path")

  object array

  object drawable

  object font

  object plurals

  object string
}
