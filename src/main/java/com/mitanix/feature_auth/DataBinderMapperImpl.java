/*
 * Maps the auth module's layout resources to their binding classes so that DataBindingUtil can
 * inflate or bind them. getDataBinder first turns a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag that layout
 * carries before constructing the matching Impl. getLayoutId goes the other way, from such a tag
 * to the resource id, and convertBrIdToString names a BR id. collectDependencies lists the mappers
 * of the modules this one builds on.
 */
package com.mitanix.feature_auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.databinding.BuildingClarificationFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.CodeVerificationFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.ForbiddenEmailFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.PrivacyPolicyFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignInFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignUpFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignUpSuccessFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.TermsAndConditionsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout belongs to another module.
   */
  private static final int LAYOUT_BUILDING_CLARIFICATION_FRAGMENT = 1;

  private static final int LAYOUT_CODE_VERIFICATION_FRAGMENT = 2;

  private static final int LAYOUT_FORBIDDEN_EMAIL_FRAGMENT = 3;

  private static final int LAYOUT_PRIVACY_POLICY_FRAGMENT = 4;

  private static final int LAYOUT_SIGN_IN_FRAGMENT = 5;

  private static final int LAYOUT_SIGN_UP_FRAGMENT = 6;

  private static final int LAYOUT_SIGN_UP_SUCCESS_FRAGMENT = 7;

  private static final int LAYOUT_TERMS_AND_CONDITIONS_FRAGMENT = 8;

  /**
   * Keyed by layout resource id, with capacity 8, one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.building_clarification_fragment, LAYOUT_BUILDING_CLARIFICATION_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.code_verification_fragment, LAYOUT_CODE_VERIFICATION_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.forbidden_email_fragment, LAYOUT_FORBIDDEN_EMAIL_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.privacy_policy_fragment, LAYOUT_PRIVACY_POLICY_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_in_fragment, LAYOUT_SIGN_IN_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_up_fragment, LAYOUT_SIGN_UP_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_up_success_fragment, LAYOUT_SIGN_UP_SUCCESS_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.terms_and_conditions_fragment, LAYOUT_TERMS_AND_CONDITIONS_FRAGMENT);
  }

  /**
   * Both the lookup and the tag check must pass; for example, a sign_in_fragment root tagged
   * "layout/sign_in_fragment_0" yields a SignInFragmentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout from a dependency module is not in the table, gets 0, and leads to the
    // null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to a layout, and this is treated as an error rather
        // than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUILDING_CLARIFICATION_FRAGMENT: {
          // Only this exact tag is accepted; any other tag on a view of this layout throws instead
          // of returning null.
          if ("layout/building_clarification_fragment_0".equals(tag)) {
            return new BuildingClarificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for building_clarification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_VERIFICATION_FRAGMENT: {
          if ("layout/code_verification_fragment_0".equals(tag)) {
            return new CodeVerificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for code_verification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORBIDDEN_EMAIL_FRAGMENT: {
          if ("layout/forbidden_email_fragment_0".equals(tag)) {
            return new ForbiddenEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forbidden_email_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACY_POLICY_FRAGMENT: {
          if ("layout/privacy_policy_fragment_0".equals(tag)) {
            return new PrivacyPolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGN_IN_FRAGMENT: {
          if ("layout/sign_in_fragment_0".equals(tag)) {
            return new SignInFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_in_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGN_UP_FRAGMENT: {
          if ("layout/sign_up_fragment_0".equals(tag)) {
            return new SignUpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGN_UP_SUCCESS_FRAGMENT: {
          if ("layout/sign_up_success_fragment_0".equals(tag)) {
            return new SignUpSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_success_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMS_AND_CONDITIONS_FRAGMENT: {
          if ("layout/terms_and_conditions_fragment_0".equals(tag)) {
            return new TermsAndConditionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_and_conditions_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null for layouts that are not in this module, leaving them to the mappers from
    // collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so after the tag check every id ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one below, gives 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    // The map is built the first time InnerLayoutIdLookup is used, because Java loads the nested
    // class at that point.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapter library's mapper and the mappers of three project modules; their layouts
    // and BR ids are resolved by them, not here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps index to name, using the same pairs as the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // 0 is _all, the id that stands for every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag checks in getDataBinder: each root tag mapped to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/building_clarification_fragment_0", com.mitanix.feature_auth.R.layout.building_clarification_fragment);
      sKeys.put("layout/code_verification_fragment_0", com.mitanix.feature_auth.R.layout.code_verification_fragment);
      sKeys.put("layout/forbidden_email_fragment_0", com.mitanix.feature_auth.R.layout.forbidden_email_fragment);
      sKeys.put("layout/privacy_policy_fragment_0", com.mitanix.feature_auth.R.layout.privacy_policy_fragment);
      sKeys.put("layout/sign_in_fragment_0", com.mitanix.feature_auth.R.layout.sign_in_fragment);
      sKeys.put("layout/sign_up_fragment_0", com.mitanix.feature_auth.R.layout.sign_up_fragment);
      sKeys.put("layout/sign_up_success_fragment_0", com.mitanix.feature_auth.R.layout.sign_up_success_fragment);
      sKeys.put("layout/terms_and_conditions_fragment_0", com.mitanix.feature_auth.R.layout.terms_and_conditions_fragment);
    }
  }
}
