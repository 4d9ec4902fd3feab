/*
 * OK action for the alert that AZComponentDetailFragment shows when no component was found.
 */
package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.util.AZConstants;

class RepairHelpOperation implements AlertDialogSuccessOperation {

    RepairHelpOperation(AZComponentDetailFragment fragment){
        this.fragment=fragment;
    }

    final AZComponentDetailFragment fragment;
    /* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.AlertDialogSuccessOperation#OnClickOkOperation()
	 */
	@Override
	public void OnClickOkOperation() {

        // Asks the base operation to remove the fragment, passing Repair Help as the name; if the
        // fragment has no base operation, OK does nothing.
        if (fragment.mBaseOperation != null)
            fragment.mBaseOperation.addNewFragment("Repair Help", fragment, AZConstants.BACKSTACK_STATE.REMOVE_ME);
    }

}
