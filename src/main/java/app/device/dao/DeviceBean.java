/*
 * Plain data holder for one device: public, mutable fields for identity, links to its module,
 * control state, and sensor and power readings, with no behaviour of its own.
 */
package app.device.dao;

import com.obnerel.commonsurport.util.StringUtil;

public class DeviceBean {

    public int deviceId;
    public String deviceName;
    public int searchType;
    public int subDevNum;
    public String searchModuleName;
    public String brand;
    public int controlPort;
    public int commPort;
    public int electricType;
    public boolean motorCorrect;
    public boolean deviceOnOff;
    public int fanGear;
    public int curtainStatus;
    /**
     * The readings use boxed Double so that null can mean no value, whereas the int fields default
     * to 0.
     */
    public Double socketPower;
    public Double electricQuantity;
    public int deviceFunction;
    public int acTemperature;
    public int modelType;
    public Double tvoc;
    public Double hcho;
    public String studyResult;

    /**
     * Both timestamps are formatted from the clock when the object is built; nothing in this class
     * updates them later.
     */
    public String createTime = StringUtil.getFormat_Date_HH_MM_SS(System.currentTimeMillis());

    public String updateTime = StringUtil.getFormat_Date_HH_MM_SS(System.currentTimeMillis());


    public String searchModuleId;
    public int irid;
    public int listPosition;
    public String moduleSn;
    public String deviceSn;
    public int deviceType;

    public String moduleName;
    public String remark = "";

    public String firmwareVersion;

    /**
     * 模块类型
     */
    public int moduleCategory;

    public boolean online = false;

    public int level = 1;

    public int rank = 1;

    public int unit = 1;

    public boolean enabled = true;

    /**
     * Default values for a new bean: level, rank and unit start at 1, the device is enabled and
     * offline, and the protocol is 26.
     */
    public int protocolVersion = 26;


    public int state;

    public int port;

    public int mode;
    public int status;

    public Double humidity;
    public Double pm2d5;
    public Double co2;
    public Double temperature;

    public Double voltage;
    public Double current;
    public Double power;
    public Double energy;
}
