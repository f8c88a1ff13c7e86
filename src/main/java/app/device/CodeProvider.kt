/*
 * Lets an implementing type expose a single integer code.
 */
package app.device

interface CodeProvider {
    val code: Int
}
