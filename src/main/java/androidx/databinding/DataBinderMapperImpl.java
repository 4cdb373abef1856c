/*
 * Supplies the data binding runtime with one root mapper that merges the app module's mapper, so
 * bindings from every module resolve through a single object.
 */
package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates; the databinding compiler normally generates it in
 * the application module. addMapper also adds each mapper's collectDependencies, so one entry per
 * module brings in the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // The app module's mapper: its collectDependencies names every module's mapper.
    addMapper(new com.mitanix.swp.DataBinderMapperImpl());
  }
}
