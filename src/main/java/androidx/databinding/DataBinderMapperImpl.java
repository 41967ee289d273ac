package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It merges in the app's own mapper,
 * com.fennerel.app.v2.DataBinderMapperImpl, whose collectDependencies brings in the library
 * adapters' mapper. The app mapper is named by its package rather than referenced, so this class
 * compiles on its own; MergedDataBinderMapper loads it on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.fennerel.app.v2");
  }
}
