package com.lanvotro.instrument

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Used as a semantics block, it sets the Boolean key "LanvoTroWhitelist" to true.
 */
internal object LanvoTroWhitelistSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsPropertyKey<Boolean>("LanvoTroWhitelist")] = true
    }

}
