/*
 * Wraps a SourceHandle as a BaseHolder, keeping it in an unchangeable field.
 */
package unnamed;

public final class DataSourceHolder extends BaseHolder {

  public final SourceHandle dataSource;

  public DataSourceHolder(SourceHandle dataSource) {
    this.dataSource = dataSource;
  }
}
