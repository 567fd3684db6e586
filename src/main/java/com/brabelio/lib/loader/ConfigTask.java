package com.brabelio.lib.loader;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.util.LogUtil;

/**
 * Has no cache branch and always calls the network.
 */
class ConfigTask extends Thread
{
	final ConfigLoader loader;

	ConfigTask(ConfigLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		this.loader.postStatus(0, "正在初始化配置参数...");

		try
		{
			ApiClient2.init(this.loader.context);
			ConfigList rs = this.loader.fetchConfig();
			if (this.loader.isSuccess(rs))
			{
				this.loader.postStatus(1, rs);
			}
			else
			{
				LogUtil.error("发现服务器返回的错误" + rs.getError_message());
				this.loader.postStatus(-1, rs.getError_message());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.loader.postStatus(-1, "系统运行异常");
		}
	}
}
