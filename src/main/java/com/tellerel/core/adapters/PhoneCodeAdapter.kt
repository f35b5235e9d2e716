/*
 * Spinner adapter for calling codes. The closed spinner shows only the code, while the open list
 * shows the region name, two spaces and the code. Both views share one row builder.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.elvonex.core.beans.PhoneCodeBean

/** Country calling codes for the phone login spinner: the code when closed, region and code in the list. */
class PhoneCodeAdapter(context: Context, @LayoutRes private val resource: Int, list: ArrayList<PhoneCodeBean>) :
    ArrayAdapter<PhoneCodeBean>(context, resource, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row(position, convertView, parent, false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = row(position, convertView, parent, true)

    private fun row(position: Int, convertView: View?, parent: ViewGroup, dropDown: Boolean): View {
        // A recycled view is reused, and the inflated layout's root must be a TextView.
        val view = (convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView
        // The framework asks only for positions within the list, so the item is present.
        val item = getItem(position)!!
        view.text = if (dropDown) "${item.name}  ${item.code}" else item.code
        return view
    }
}
