package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates; the databinding compiler normally generates it in
 * the application module. addMapper also adds each mapper's collectDependencies, so one entry per
 * module brings in the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // The baseapp mapper also brings in the base mapper (its collectDependencies).
    addMapper(new com.mitanix.baseapp.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_auth.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_tutorial.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_forum.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_invite.DataBinderMapperImpl());
    addMapper(new com.mitanix.component_access.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_profile.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_report.DataBinderMapperImpl());
    addMapper(new com.mitanix.feature_dashboard.DataBinderMapperImpl());
    // The mapper of each further module is added here as its module comes into the build
    // (com.mitanix.component_*, com.mitanix.feature_*). Once
    // com.mitanix.swp.DataBinderMapperImpl compiles, the single line
    //   addMapper(new com.mitanix.swp.DataBinderMapperImpl());
    // takes their place: its collectDependencies names every module's mapper.
  }
}
