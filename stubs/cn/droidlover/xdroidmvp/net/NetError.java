// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    static NetError of(Throwable e) {
        if (e instanceof NetError) return (NetError) e;
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            return new NetError(e, ParseError);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketException
                || e instanceof InterruptedIOException) {
            return new NetError(e, NoConnectError);
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new NetError(e, code == 401 || code == 403 ? AuthError : OtherError);
        }
        return new NetError(e, OtherError);
    }
}
