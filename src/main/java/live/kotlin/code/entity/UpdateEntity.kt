/*
 * Holds the update version, description, APK URL and force flag, exposed read-only through getter
 * functions.
 */
package live.kotlin.code.entity

class UpdateEntity(private val version: String, private val updateDes: String, private val apkUrl: String, private val isForce: Boolean) {

    fun getApkUrl() = apkUrl

    fun getUpdateDes() = updateDes

    fun getVersion() = version

    fun isForce() = isForce

}
