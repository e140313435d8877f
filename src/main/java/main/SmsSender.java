/*
 * Sends one text message from a background thread and reports success or failure through a canvas
 * message. The connection is closed in every case, and any error while closing it is ignored.
 */
package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.GameStrings;

final class SmsSender implements Runnable {
	private final String address;
	private final String payload;

	SmsSender(String address, String payloadText) {
		this.address = address;
		payload = payloadText;
	}

	public final void run() {
		MessageConnection conn = null;
		try {
			// The same address string is used to open the connection and to address the message.
			conn = (MessageConnection) Connector.open(address);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setAddress(address);
			msg.setPayloadText(payload);
			conn.send(msg);
			MainCanvas.showMessage(GameStrings.msgSent);
		} catch (Exception e) {
			MainCanvas.showMessage(GameStrings.msgFailed);
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
	}
}
