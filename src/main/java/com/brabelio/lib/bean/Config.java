package com.brabelio.lib.bean;

/**
 * 配置文件
 */
public class Config extends BaseBean {
	/**数据表名*/
	public static String	TABLE_NAME="app_config";
	/**ID*/
	private int 	id;
	/**配置项目名称*/
	private String config_name=null;
	/**配置值*/
	private String config_value=null;
	/**默认值*/
	private String config_default_value=null;
	/**配置类型*/
	private int config_type=0;
	/**是否已经上传*/
	private int sync=0;



	/**
	 * 构造函数
	 */
	public Config(){
	}

	/**
	 * 构造函数
	 * @param config_name
	 * @param config_value
	 */
	public Config(String config_name,String config_value){
		// The default value stays null, and id, type and sync stay 0. A config built this way
		// therefore counts as not yet uploaded.
		this.config_name=config_name;
		this.config_value=config_value;
	}

	/**
	 * @return the config_type
	 */
	public int getConfig_type() {
		return config_type;
	}

	/**
	 * @param config_type the config_type to set
	 */
	public void setConfig_type(int config_type) {
		this.config_type = config_type;
	}

	/**
	 * @return the config_name
	 */
	public String getConfig_name() {
		return config_name;
	}
	/**
	 * @param config_name the config_name to set
	 */
	public void setConfig_name(String config_name) {
		this.config_name = config_name;
	}
	/**
	 * @return the config_value
	 */
	public String getConfig_value() {
		return config_value;
	}
	/**
	 * @param config_value the config_value to set
	 */
	public void setConfig_value(String config_value) {
		this.config_value = config_value;
	}


	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the config_default_value
	 */
	public String getConfig_default_value() {
		return config_default_value;
	}

	/**
	 * @param config_default_value the config_default_value to set
	 */
	public void setConfig_default_value(String config_default_value) {
		this.config_default_value = config_default_value;
	}

	/**
	 * @return the sync
	 */
	public int getSync() {
		return sync;
	}

	/**
	 * @param sync the sync to set
	 */
	public void setSync(int sync) {
		this.sync = sync;
	}




}
