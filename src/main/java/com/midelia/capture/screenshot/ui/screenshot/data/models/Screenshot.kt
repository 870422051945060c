/*
 * Holds one screenshot's path, name, modification time and an actions-visibility flag, passes it
 * between components as a Parcelable, and turns the modification time into a day label for
 * display.
 */
package com.midelia.capture.screenshot.ui.screenshot.data.models

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class Screenshot(
    val filePath: String,
    var areActionsVisible: Boolean = false,
    val dateModified: Long = 0,
    val fileName: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screenshot> = Creator()
    }

    class Creator : Parcelable.Creator<Screenshot> {
        override fun createFromParcel(parcel: Parcel): Screenshot {
            // Values are read in the exact order writeToParcel writes them, so reordering either
            // side shifts every later field; the flag comes back true for any nonzero int.
            return Screenshot(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Screenshot?> = arrayOfNulls(size)
    }

    fun getFormattedDate(): String {
        val timeNow = Calendar.getInstance()
        val today = timeNow.clone() as Calendar
        // Calendar.add rolls across years, so on the first day of a year this lands on the last
        // day of the prior year, which the YEAR check below then matches.
        val yesterday = timeNow.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_YEAR, -1) // Subtract 1 day

        val cal = Calendar.getInstance().apply {
            // dateModified is treated as seconds and scaled to milliseconds, e.g. 1700000000
            // becomes 1700000000000.
            timeInMillis = (dateModified) * 1000
        }

        return when {
            // Check if the date is today
            cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == today.get(
                Calendar.DAY_OF_YEAR
            ) -> "Today"
            // Check if the date is yesterday
            cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(
                Calendar.DAY_OF_YEAR
            ) -> "Yesterday"
            // Otherwise, return date format
            else -> {
                val formatter = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                formatter.format(cal.time)
            }
        }
    }

    /**
     * The Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeInt(if (areActionsVisible) 1 else 0)
        dest.writeLong(dateModified)
        dest.writeString(fileName)
    }

    override fun describeContents() = 0
}
