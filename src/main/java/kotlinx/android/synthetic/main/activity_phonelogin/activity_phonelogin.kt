// The view accessors that `kotlinx.android.synthetic.main.activity_phonelogin.*` gave, for the views its screen uses.
package kotlinx.android.synthetic.main.activity_phonelogin

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import io.github.armcha.autolink.AutoLinkTextView
import com.tellerel.core.R

/**
 * Every read repeats the lookup, so keep the result in a local inside loops or callbacks. Reading
 * before setContentView, or with a layout lacking the id, throws instead of returning null.
 */
val Activity.tvGetCode: TextView get() = findViewById(R.id.tvGetCode)
val Activity.etPhone: EditText get() = findViewById(R.id.etPhone)
val Activity.ivDel: ImageView get() = findViewById(R.id.ivDel)
val Activity.spPhoneCode: Spinner get() = findViewById(R.id.spPhoneCode)
val Activity.tvQQLogin: TextView get() = findViewById(R.id.tvQQLogin)
val Activity.tvWxLogin: TextView get() = findViewById(R.id.tvWxLogin)
val Activity.ivLogo: ImageView get() = findViewById(R.id.ivLogo)
val Activity.btLogin: Button get() = findViewById(R.id.btLogin)
val Activity.etPassword: EditText get() = findViewById(R.id.etPassword)
val Activity.etCode: EditText get() = findViewById(R.id.etCode)
val Activity.etShare: EditText get() = findViewById(R.id.etShare)
/**
 * The getter casts to AutoLinkTextView, so tvPact in the layout must be that class.
 */
val Activity.tvPact: AutoLinkTextView get() = findViewById(R.id.tvPact)
val Activity.tvRegister: TextView get() = findViewById(R.id.tvRegister)
val Activity.tvAccountLogin: TextView get() = findViewById(R.id.tvAccountLogin)
val Activity.ivShowpass: ImageView get() = findViewById(R.id.ivShowpass)
/**
 * A ConstraintLayout Group holds no children of its own; its visibility is applied to the views it
 * references.
 */
val Activity.group: Group get() = findViewById(R.id.group)
