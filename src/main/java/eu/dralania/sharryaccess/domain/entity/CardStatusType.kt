/*
 * Lists server-side card statuses, each with a matching name string.
 */
package eu.dralania.sharryaccess.domain.entity

enum class CardStatusType(
    val typeName: String
) {
    ISSUED("ISSUED"),
    ISSUE_INITIATED("ISSUE_INITIATED"),
    REVOKED("REVOKED")
}
