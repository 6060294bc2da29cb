package app.device.dao;

import java.util.List;

/**
 * Every method here takes or returns SearchModule, not DeviceBean.
 */
public interface DeviceBeanDao {

    int insert( SearchModule module );

    void insertAll( SearchModule... modules );

    void insertAll( List<SearchModule> modules );

   public void update( SearchModule moduleBean);

    void delete( SearchModule moduleBean);

    void deleteAll();

    List<SearchModule> listAll();

    List<SearchModule> listByModuleType(int moduleType);

    SearchModule getByModuleSn( String moduleSn );

    SearchModule getByModuleId( String moduleId );

    List<SearchModule> getAll();

}
