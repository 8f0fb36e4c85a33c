/*
 * Requests the complaint-type menu over the socket and stores the reply. getTaskBytesMessage
 * writes an 11-byte message, and checkTaskIntegrity lets the task be sent only with a positive
 * UUID. onPostExecute keeps the first result if it is a ComplaintsMenuBean and then removes the
 * task from SocketManager's in-progress tasks.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class SocketTaskCheckComplaintsType extends SocketTaskAbstract{
	/**
	 * 2 bytes of command code, 4 of uniqueness code, 4 of UUID and 1 of type make 11.
	 */
	private final int LENGTH_FIXED_SUM = 11;
	private final byte XML_TYPE = 0x02;

	/**
	 * 这个请求 获取投诉类型菜单
	 * @param uuid
	 */

	public SocketTaskCheckComplaintsType(int uuid) {
		super();
		this.mCommandCode = (short)this.COMMAND_OBTAIN_COMPLAIN_TYPE_CODE;
		this.mUUID = uuid;
	}

	@Override
	public int getPriorLevel() {
		return this.COMMAND_OBTAIN_COMPLAIN_TYPE_CODE_PRIOR;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(List<AbstractBean> result,
			SocketTaskInterationCallback taskInteration, Context Context) {
		if(result!=null){
			// Only the first result is used, and a first result that is not a menu leaves the task
			// in place. Any extra results are only logged.
			if(result.size()>0){
				if(result.get(0) instanceof ComplaintsMenuBean){
						ComplaintsMenuBean menu = (ComplaintsMenuBean)result.get(0);
					if(menu != null){
						ComplaintsMenuBean.setComplaintsMenu(menu);
						SocketManager.getInstance().deleteDoingSocketTask(this);
					}
				}
			}
			if(result.size() > 1)
				LogUtils.ERROR(TAG,"SocketTaskCheckVersion  onPostExecute  get  MessageData  >  1  ");
			
		}
	}

	@Override
	public boolean checkTaskIntegrity() {
		// A UUID of 0 or below fails the check and is logged.
		if(changeCode && mUUID > 0)
			return true;
		else{
			LogUtils.ERROR(TAG+"-ServiceSocket-WRITE","SocketTaskCheckComplaintsType   checkTaskIntegrity" +
					"   the  task   not  Integrity");
			return false;
		}
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytes = new byte[LENGTH_FIXED_SUM];
		// The same keep goes to every write, so the fields are written in this order: command,
		// uniqueness code, UUID, type.
		ByteUtils.ByteKeep keep = new ByteUtils.ByteKeep();
		ByteUtils.shortToBytes(mCommandCode,bytes,keep);
		ByteUtils.intToBytes(mUniquenessTaskCode,bytes,keep);
		// 用户 UUID
		ByteUtils.intToBytes(mUUID,bytes,keep);
		ByteUtils.byteToBytes(XML_TYPE,bytes,keep);
		return bytes;
	}
}
