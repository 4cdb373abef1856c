/*
 * Supplies guest suggestions from the device's contacts rather than from an API. Callers set
 * isReadContactPermissionGranted and searchGuestName. fetch then runs a ContactsContract query
 * filtered by the search text, merges rows that share a first name and surname into one Guest, and
 * returns the list sorted by a locale collator. Without the permission flag it returns an empty
 * list, and fetchMore never loads a further page.
 */
package com.mitanix.component_invite.data.repository

import android.content.ContentResolver
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.base.device.BaseApp
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.mitanix.component_invite.domain.entity.Guest
import java.text.Collator
import java.text.Normalizer
import java.util.Locale

class GuestRepository : BaseLazyFetchMemoryListRepository<Guest, GuestJson>(UnimplementedGuestMapper) {

    //region ================ Static ================
    companion object {
        /**
         * fetch resets offset to this value each time, while the field itself starts at 0 before
         * the first fetch.
         */
        private const val DEFAULT_OFFSET = 1
        private const val DEFAULT_LIMIT = 5000
    }
    //endregion

    //region ================ Fields ================

    override var offset: Int = 0

    /**
     * Caps the number of Data rows read; it is appended to the sort order as a SQL limit clause.
     */
    override val limit = DEFAULT_LIMIT

    /**
     * The collator is built at the first sort from the locale selected at that moment and then
     * reused for the life of this repository, so a later locale change is not picked up.
     */
    private val collatorLazy = lazy {
        Collator.getInstance(BaseApp.instance.selectedLocale)
    }
    private val localeCollator by collatorLazy

    /**
     * Search text read at each fetch; null or blank means no filtering.
     */
    val searchGuestName = MutableLiveData<String?>()

    val isReadContactPermissionGranted = MutableLiveData(false)

    //endregion

    //region ================ Base repository methods ================

    override fun fetch(): List<Guest> {
        // Reset indexes
        offset = DEFAULT_OFFSET

        // Without the flag, no contacts query runs at all.
        return if (isReadContactPermissionGranted.value == true) {
            queryGuests()
        } else {
            emptyList()
        }
    }

    /**
     * fetch loads everything in one query, so there is never a further page.
     */
    override fun fetchMore(): List<Guest>? =
            null

    //endregion

    //region ================ Private methods ================

    private fun queryGuests(): List<Guest> {
        // A blank search becomes the empty string, so both LIKE patterns are %% and every row with
        // a display name matches.
        val name = searchGuestName.value.takeUnless { it.isNullOrBlank() } ?: ""

        val localGuests = mutableListOf<Guest>()

        val contentResolver: ContentResolver? = BaseApp.instance.contentResolver
        // Data holds one row per data item of a contact (name, phone, email and so on), so one
        // contact can come back several times. The selection keeps rows whose display name
        // matches, or email rows whose address matches, ordered by display name.
        contentResolver
            ?.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME,
                    ContactsContract.Data.PHOTO_THUMBNAIL_URI,
                    ContactsContract.Data.DATA1,
                    ContactsContract.Data.MIMETYPE
                ),
                "${ContactsContract.Data.DISPLAY_NAME} LIKE ? OR (${ContactsContract.Data.DATA1} LIKE ? AND ${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}')",
                arrayOf("%$name%", "%$name%"),
                "${ContactsContract.Data.DISPLAY_NAME} ASC limit $limit"
            )
            ?.use {
                if (!it.isClosed) {
                    while (it.moveToNext()) {
                        // The display name is capitalised and split at the first space into at
                        // most two parts. For example, "anna maria lopez" gives name "Anna" and
                        // surname "maria lopez"; a one-word name gives a null surname.
                        val id = it.getString(it.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                        // First word is the name, the rest is the surname
                        val names: Sequence<String>? = it.getString(it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                                ?.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() }
                                ?.splitToSequence(" ", limit = 2)
                        val photoUri: String? = it.getString(
                            it.getColumnIndex(
                                ContactsContract.Data.PHOTO_THUMBNAIL_URI
                            )
                        )
                        // DATA1 is taken as the address only on email rows; for other MIME types
                        // the email is null.
                        val email =
                                if (it.getString(it.getColumnIndex(ContactsContract.Data.MIMETYPE)) == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                    it.getString(it.getColumnIndex(ContactsContract.Data.DATA1))
                                else
                                    null

                        // Rows are merged by matching name and surname rather than contact id, so
                        // the first row seen for a name supplies the id and thumbnail.
                        val existUser = localGuests.firstOrNull {
                            it.name == names?.elementAtOrNull(0) && it.surname == names?.elementAtOrNull(1)
                        }

                        if (existUser == null) {
                            localGuests.add(
                                Guest(
                                    id = id,
                                    name = names?.elementAtOrNull(0),
                                    surname = names?.elementAtOrNull(1),
                                    email = email,
                                    thumbnailUri = photoUri
                                )
                            )
                        } else if (!email.isNullOrBlank()) {
                            // Only the first non-blank email found for a merged guest is kept.
                            if (existUser.email.isNullOrBlank()) {
                                existUser.email = email
                            }
                        }
                    }
                }
            }

        // Sorting happens after merging, on the NFD form of the whole name through the locale
        // collator. Accented names therefore order by the locale's rules rather than by the
        // database's ASC order.
        return localGuests.sortedWith(compareBy(localeCollator) {
            Normalizer.normalize(it.formatWholeName(), Normalizer.Form.NFD)
        })
    }

    //endregion

    //region ================ Private static definitions ================

    private object UnimplementedGuestMapper : BaseMapper<Guest, GuestJson> {
        /**
         * Guests here come from contacts, not JSON. This mapper fills the base constructor's
         * argument and throws if either conversion is called.
         */
        override fun fromJson(json: GuestJson): Guest =
                throw NotImplementedError()

        override fun toJson(entity: Guest): GuestJson =
                throw NotImplementedError()
    }

    //endregion

}
