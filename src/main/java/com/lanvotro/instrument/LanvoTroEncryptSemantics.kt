package com.lanvotro.instrument

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Used as a semantics block, it sets the Boolean key "LanvoTroEncrypt" to true.
 */
internal object LanvoTroEncryptSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsPropertyKey<Boolean>("LanvoTroEncrypt")] = true
    }

}
