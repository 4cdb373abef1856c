package com.mitanix.swp;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class that triggers generation of the data binding classes.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
