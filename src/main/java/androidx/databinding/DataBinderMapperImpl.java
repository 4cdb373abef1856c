package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates; the databinding compiler normally generates it in
 * the application module. addMapper also adds each mapper's collectDependencies, so one entry per
 * module brings in the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.mitanix.baseapp.DataBinderMapperImpl());
    // The mappers of the other modules are added here as their modules come into the build. Once
    // com.mitanix.swp.DataBinderMapperImpl compiles it replaces this list: its collectDependencies
    // names every module's mapper.
  }
}
