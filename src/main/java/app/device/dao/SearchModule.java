/*
 * Plain record for a module found by a search. It has public fields and getter and setter pairs,
 * and both timestamps start at the time the object is created. Because the fields are public,
 * callers can bypass the accessors.
 */
package app.device.dao;

import com.obnerel.commonsurport.util.StringUtil;

public class SearchModule {

    /**
     * 模块SN
     */
    public String moduleSn;

    /**
     * 模块ID
     */
    public String moduleId;

    /**
     * 模块名称
     */
    public String moduleName;

    /**
     * 子设备数量
     */
    public int subDevNum;

    /**
     * 模块类型
     */
    public int moduleType;

    /**
     * 模块地址
     */
    public String address;

    /**
     * 固件版本
     */
    public String fwVersion;

    /**
     * 连接状态
     */
    public boolean connected = false;

    /**
     * 创建入库时间
     */
    public String createTime = StringUtil.getFormat_Date_HH_MM_SS(
            System.currentTimeMillis());

    /**
     * 入库更新时间
     */
    public String updateTime = StringUtil.getFormat_Date_HH_MM_SS(
            System.currentTimeMillis());

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setSubDevNum(int subDevNum) {
        this.subDevNum = subDevNum;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleSn() {
        return moduleSn;
    }

    /**
     * The parameter is spelled moudleId; it is stored into moduleId.
     */
    public void setModuleId(String moudleId) {
        this.moduleId = moudleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public int getSubDevNum() {
        return subDevNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Defaults to false until setConnected is called.
     */
    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleSn(String moduleSn) {
        this.moduleSn = moduleSn;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * No other setter refreshes updateTime, so callers must set it themselves when the record
     * changes.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
