/*
 * Checks whether the latest version is newer. Both strings must be exactly "dd.dd.dd"; otherwise
 * it logs and returns false. Example: "01.02.10" against "01.03.00" compares 10210 with 10300 and
 * gives true. Equal versions give false.
 */
package app.device

import app.log.Logger

/**
 * Compares if semantic version is newer than another
 */
fun isNewerVersion(currentVersion: String, latestVersion: String): Boolean {

    var newerVersion = false
    val versionMatcher = Regex("\\d\\d\\.\\d\\d\\.\\d\\d")

    if(versionMatcher.matches(currentVersion) && versionMatcher.matches(latestVersion)) {
        val latestVersionValue = latestVersion.replace(".", "").toInt()
        val currentVersionValue = currentVersion.replace(".", "").toInt()

        if (latestVersionValue > currentVersionValue)
            newerVersion = true
    } else {
        Logger.log("version format is wrong")
    }

    return newerVersion
}
