/*
 * Reacts to a language pick in the settings spinner. When the chosen entry's type differs from the
 * stored language, it asks the user to confirm a restart. On confirmation it stores the new
 * language in three places and then ends the process.
 */
package com.tellerel.core.activities.settings

import android.view.View
import android.widget.AdapterView
import com.elvonex.core.beans.IndexTop
import com.elvonex.core.settings.AppSettings
import com.tellerel.core.R
import com.tellerel.core.uis.showConfirmDialog
import com.tellerel.core.util.LanguageSetting
import com.tellerel.core.util.setAppLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class IndexTopSelectListener(private val list:List<IndexTop>, private val activity: StandardSettingsActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        // Types are compared as strings, so an entry with type 2 prompts only when
        // AppSettings.language is not "2". Picking the current language does nothing.
        if(list[position].type.toString()!=AppSettings.language) {
            activity.showConfirmDialog(
                    activity.getString(R.string.restartAppNow),
                    null,
                    activity.getString(R.string.sure),
                    activity.getString(R.string.cancel),
                    {
                        AppSettings.language  = list[position].type.toString()
                        LanguageSetting.localLanguage = list[position].type.toString()
                        activity.setAppLanguage(list[position].type.toString())
                        // Quit shortly so the new language is used on the next launch
                        GlobalScope.launch(Dispatchers.Main){
                            // The delay gives the main thread 500 ms before exitProcess ends the
                            // whole process, not just this activity.
                            delay(500)
                            exitProcess(0)
                        }
                    },
                    {

                    }
            )
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
