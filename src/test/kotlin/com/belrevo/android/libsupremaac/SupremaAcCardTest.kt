package com.belrevo.android.libsupremaac

import android.app.Application
import com.belrevo.android.libsupremaac.model.CardData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Biostar card job: a card set with setCardDataCustom lands in the card store and removeAcCard takes it out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupremaAcCardTest {

    @Test
    fun setCardDataCustomStoresTheCardAndRemoveAcCardRemovesIt() {
        val sdk = SupremaAc.getInstance()
        assertTrue(sdk.init(RuntimeEnvironment.getApplication()))
        val now = System.currentTimeMillis()

        // A card missing one of its eight fields is refused.
        sdk.setCardDataCustom(CardData("1234", "${now - 60_000}", "${now + 86_400_000}", "30", "32", "0", "F1", null))
        assertEquals(0, sdk.cardIdList.size)

        sdk.setCardDataCustom(CardData("1234", "${now - 60_000}", "${now + 86_400_000}", "30", "32", "0", "F1", "S1"))
        assertArrayEquals(arrayOf("0"), sdk.cardIdList)
        val stored = sdk.getAcCard("0").single()
        assertEquals("0", stored["cardType"])
        assertEquals("1234", (stored["cardData"] as Map<*, *>)["cardNumber"])
        assertEquals(32.0, (stored["cardData"] as Map<*, *>)["cardNumberBit"])
        assertTrue(sdk.checkCard())

        sdk.removeAcCard()
        assertEquals(0, sdk.cardIdList.size)
        assertFalse(sdk.checkCard())
    }
}
