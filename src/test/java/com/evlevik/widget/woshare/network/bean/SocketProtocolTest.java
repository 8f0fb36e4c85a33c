package com.evlevik.widget.woshare.network.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.task.SocketTaskHeartBeat;
import com.evlevik.widget.woshare.xml.XmlParserManager;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The socket framing: the request frame the app writes and the answer frames it reads, per command code. */
@RunWith(RobolectricTestRunner.class)
public class SocketProtocolTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** An answer frame: 14-byte head, data version, command, body, check codes. */
	private static ByteArrayInputStream frame(int command, byte[] body) {
		return new ByteArrayInputStream(ByteBuffer.allocate(25 + body.length).put(new byte[] { 1, 2, 2, 5, 0, 0 }).putInt(1)
				.putInt(7 + body.length).put((byte) 2).putShort((short) command).put(body).putInt(10000).putInt(10086).array());
	}

	private static byte[] xml(String xml, boolean intLength) {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		ByteBuffer b = ByteBuffer.allocate((intLength ? 4 : 2) + bytes.length);
		return (intLength ? b.putInt(bytes.length) : b.putShort((short) bytes.length)).put(bytes).array();
	}

	private static byte[] push(int taskCode, int uuid, String... records) {
		ByteBuffer b = ByteBuffer.allocate(4096).putInt(taskCode).putInt(uuid).put((byte) 1).put((byte) records.length);
		for (String r : records) {
			b.put((byte) 1).put(xml(r, false));
		}
		return java.util.Arrays.copyOf(b.array(), b.position());
	}

	@Test
	public void requestFrameWrapsTheTaskPayload() {
		SocketTaskHeartBeat heartbeat = new SocketTaskHeartBeat(77, "13012345678");
		heartbeat.setUniquenessTaskCode(5);
		ByteBuffer frame = ByteBuffer.wrap(SocketRequestProtocol.getNetworkMessage(heartbeat));
		assertEquals(29 + 30, frame.capacity());
		assertEquals(1, frame.get(0));
		assertEquals(35, frame.getInt(16));
		assertEquals(2, frame.get(20));
		assertEquals(0x010E, frame.getShort(21));
		assertEquals(5, frame.getInt(23));
		assertEquals(77, frame.getInt(27));
		assertEquals(10000, frame.getInt(51));
		assertEquals(10086, frame.getInt(55));
	}

	@Test
	public void singleAnswerCarriesOneRecordAndTheMenuAnIntLength() throws Exception {
		SocketReciveProtocol answer = SocketReciveProtocol.read(
				frame(270, xml("<evlevik><sequence>9</sequence><heartbeatStatus>1</heartbeatStatus></evlevik>", false)), context);
		assertTrue(answer.isComplete());
		SocketReciveProtocolAbstractData.ProtocolData[] records = answer.getProtocolDataList();
		assertEquals(1, records.length);
		MessageBean bean = (MessageBean) XmlParserManager.getParsedData(records[0]);
		assertEquals(9, bean.getSequence());
		assertEquals(1, bean.getIntValues("heartbeatStatus"));

		SocketReciveProtocol menu = SocketReciveProtocol.read(frame(268, xml("<evlevik><sequence>2</sequence>"
				+ "<menu><level>1</level><name>建议咨询</name><ID>5</ID></menu></evlevik>", true)), context);
		ComplaintsMenuBean menuBean = (ComplaintsMenuBean) XmlParserManager.getParsedData(menu.getProtocolDataList()[0]);
		assertEquals("建议咨询", menuBean.getMenuList().get(0).getMenuName());
	}

	@Test
	public void pushIsReadOnlyForThisDevicesUuid() throws Exception {
		SocketManager.getInstance().getWidgetConfig(context).setUUID(100001);
		String soft = "<evlevik><TaskID>8</TaskID><softwareName>a</softwareName></evlevik>";
		SocketReciveProtocol mine = SocketReciveProtocol.read(frame(279, push(6, 100001, soft, soft)), context);
		assertTrue(mine.isComplete());
		assertEquals(2, mine.getProtocolDataList().length);
		assertEquals(6, mine.getProtocolDataList()[1].getSequenceCode());
		assertEquals(1, mine.getProtocolDataList()[1].getMessageType());
		assertFalse(SocketReciveProtocol.read(frame(279, push(6, 100002, soft)), context).isComplete());
	}

	@Test
	public void brokenFramesThrow() {
		byte[] zeroLengthRecord = ByteBuffer.allocate(9).putInt(6).put((byte) 1).put((byte) 1).put((byte) 1).putShort((short) 0).array();
		assertCode(40, frame(276, zeroLengthRecord));
		assertCode(60, new ByteArrayInputStream(new byte[] { 1, 2, 2 }));
	}

	private void assertCode(int code, ByteArrayInputStream in) {
		try {
			SocketReciveProtocol.read(in, context);
			fail();
		} catch (MySocketException e) {
			assertEquals(code, e.getErrorCode());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
