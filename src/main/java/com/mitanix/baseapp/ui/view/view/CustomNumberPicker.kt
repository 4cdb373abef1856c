package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

import androidx.appcompat.view.ContextThemeWrapper

import com.mitanix.baseapp.R

/**
 * This class is used to replace [NumberPicker]
 *
 * It wraps the context with the NumberPickerTextColorStyle theme so that the text color follows that style.
 */
class CustomNumberPicker @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NumberPicker(ContextThemeWrapper(context, R.style.NumberPickerTextColorStyle), attrs)
