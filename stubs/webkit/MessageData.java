// Stand-in for an AndroidX WebKit internal (outside code): a decoded web message (type 0 string, 1 array buffer).
package webkit;

public class MessageData {
    public String text;
    public int type;

    public MessageData() {
    }

    public MessageData(String text) {
        this.text = text;
    }
}
