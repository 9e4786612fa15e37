package com.lormelor.hszxproject.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Backend stand-in (not app code): the stand-in's second listener, plain sockets on a free port
 * of 127.0.0.1, for what the JDK HttpServer can't serve: the activity chat room's websocket
 * (/marketing/websocket/3_activityId_userType_userId, RFC 6455 unfragmented text frames) and the poster images
 * as raw PNG (GET /poster/ID.png). One listener per JVM serves the ShouYeApi of the newest
 * stand-in; its address is the system property hszx.ws.base (OkHttpUtils maps the room's host to it).
 */
final class RoomSocket {
    static final String BASE_PROPERTY = "hszx.ws.base";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static volatile ShouYeApi current;
    private static String base;

    /** One open websocket of a user in an activity's room. */
    static final class Peer {
        final long activityId;
        final int userId;
        private final OutputStream out;

        Peer(long activityId, int userId, OutputStream out) {
            this.activityId = activityId;
            this.userId = userId;
            this.out = out;
        }

        synchronized void send(String text) {
            try {
                frame(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                System.err.println("[backend stand-in] room send failed: " + e.getMessage());
            }
        }
    }

    /** Makes api the one served and returns the listener's "http://127.0.0.1:PORT". */
    static synchronized String serve(ShouYeApi api) {
        current = api;
        if (base == null) {
            try {
                ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                base = "http://127.0.0.1:" + server.getLocalPort();
                daemon(() -> {
                    try {
                        while (true) {
                            Socket socket = server.accept();
                            daemon(() -> handle(socket));
                        }
                    } catch (IOException e) {
                        // The listener is gone with the JVM.
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException("room socket could not start", e);
            }
        }
        System.setProperty(BASE_PROPERTY, base);
        return base;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-room-socket");
        t.setDaemon(true);
        t.start();
    }

    private static void handle(Socket socket) {
        ShouYeApi api = current;
        Peer peer = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] lines = readHead(in).split("\r\n");
            String path = lines[0].split(" ")[1];
            String key = null;
            for (String line : lines) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            peer = key == null ? null : api.enterRoom(path, out);
            if (peer == null) {
                byte[] png = key == null ? api.posterPng(path) : null;
                out.write(("HTTP/1.1 " + (png != null ? "200 OK" : key == null ? "404 Not Found" : "403 Forbidden")
                        + "\r\nContent-Type: image/png\r\nContent-Length: " + (png == null ? 0 : png.length)
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(png == null ? new byte[0] : png);
                out.flush();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.UTF_8)));
            synchronized (peer) {
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            api.opened(peer);
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                // Only the low four bits of the first byte are read here, so the FIN bit is never
                // checked. Each text frame goes to said on its own. Continuation frames (opcode 0)
                // and pongs fall through and are dropped. RFC 6455 lets a client split one text
                // message into a first frame plus continuation frames, which a conforming
                // websocket server joins back into one message.
                if (opcode == 0x1) {
                    api.said(peer, new String(data, StandardCharsets.UTF_8));
                } else if (opcode == 0x8 || opcode == 0x9) {
                    synchronized (peer) {
                        frame(out, opcode == 0x9 ? 0xA : 0x8, data);
                    }
                    if (opcode == 0x8) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // The client went away; it leaves the room below.
        } finally {
            if (peer != null) {
                api.left(peer);
            }
        }
    }

    private static String readHead(DataInputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.readUnsignedByte();
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return new String(head.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One unmasked final frame; the room's texts stay under 64 KB. */
    private static void frame(OutputStream out, int opcode, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | opcode);
        if (data.length < 126) {
            f.write(data.length);
        } else {
            f.write(126);
            f.write(data.length >> 8);
            f.write(data.length & 0xff);
        }
        f.write(data);
        out.write(f.toByteArray());
        out.flush();
    }
}
