/*
 * Groups a request tag, URL, OkGo headers and JSON body string.
 */
package live.kotlin.code.entity

import com.lzy.okgo.model.HttpHeaders

data class JsonPostParameter(
        val tag: String,
        val url: String,
        val headers: HttpHeaders,
        val json: String
)
