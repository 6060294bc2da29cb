/*
 * Declares the storage operations for SearchModule records: inserting one, a varargs array or a
 * list, update, delete and delete-all, plus lookups by module type, module SN or module id.
 */
package app.device.dao;

import java.util.List;

public interface DeviceBeanDao {

    void insert( SearchModule module );

    void insertAll( SearchModule... modules );

    void insertAll( List<SearchModule> modules );

   public int update( SearchModule moduleBean);

    void delete( SearchModule moduleBean);

    void deleteAll();

    List<SearchModule> listAll();

    List<SearchModule> listByModuleType(int moduleType);

    SearchModule getByModuleSn( String moduleSn );

    SearchModule getByModuleId( String moduleId );

    List<SearchModule> getAll();

}
