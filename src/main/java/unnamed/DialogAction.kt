package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** What closed a [BaseDialog]: a button, an item, or nothing. */
sealed class DialogAction(private val which: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(which)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogAction> {
            override fun createFromParcel(source: Parcel): DialogAction = when (val which = source.readInt()) {
                Int.MIN_VALUE -> NoAction
                DialogInterface.BUTTON_POSITIVE -> PositiveAction
                DialogInterface.BUTTON_NEUTRAL -> NeutralAction
                DialogInterface.BUTTON_NEGATIVE -> NegativeAction
                else -> ItemAction(which)
            }

            override fun newArray(size: Int) = arrayOfNulls<DialogAction>(size)
        }
    }
}

object NoAction : DialogAction(Int.MIN_VALUE)

object PositiveAction : DialogAction(DialogInterface.BUTTON_POSITIVE)

object NeutralAction : DialogAction(DialogInterface.BUTTON_NEUTRAL)

object NegativeAction : DialogAction(DialogInterface.BUTTON_NEGATIVE)

data class ItemAction(val index: Int) : DialogAction(index)

/** The action a [BaseDialog] reported in its fragment result. */
fun Bundle.dialogAction(): DialogAction? = BundleCompat.getParcelable(this, "baseDialogAction", DialogAction::class.java)
