/*
 * Declares storage operations for DeviceBean records: single, list and varargs inserts, update,
 * deletes, and lookups by module SN, irid, device type, search module id or port.
 */
package app.device.dao;

import java.util.List;

public interface SearchMoudleDao {

    List<DeviceBean> getAll();

    void insert(DeviceBean deviceBean);

    void insertList(List<DeviceBean> moduleList);

    void insertAll(DeviceBean... moduleBeans);


    void delete(DeviceBean moduleBean);

    void deleteAll();


    int update(DeviceBean deviceBean);

    DeviceBean getFirstByModuleSn(String moduleSn);

    DeviceBean getFirstByModuleSnAndIrid(String moduleSn, int irid);

    List<DeviceBean> getByModuleAndDeviceType(String moduleSn, int deviceType);


    List<DeviceBean> getGroupedByDeviceType();

    List<DeviceBean> getBySearchModuleId(String searchModuleId);

    List<DeviceBean> getByDeviceType(int deviceType);


    DeviceBean getFirstByModuleAndPort(String moduleSn, int irid);

    /**
     * The port is passed as a String here and in deleteBySubDevAndPort, although DeviceBean.port
     * is an int.
     */
    DeviceBean getFirstByModuleAndPort2(String deviceSn, String port);

    DeviceBean getFirstByDeviceType(int deviceType);

    void deleteBySubDevAndPort(String deviceSn, String port);
}
