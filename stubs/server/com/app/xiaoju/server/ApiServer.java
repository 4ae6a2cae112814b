// API server stand-in: a small working server (JDK only) keeping users, the tab table and tasks in
// memory. Run: java stubs/server/com/app/xiaoju/server/ApiServer.java [port] [name=value ...], names
// bind_tel, bind_wx, bind_ali, is_vip (new users' flags), tabs (six slot statuses), videos (a count).
package com.app.xiaoju.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private static final int VIDEO_REWARD = 3;
    private static final Map<String, Object> HIGH_TASK = Map.of("high_id", 1, "task_type", 1, "title", "每日签到", "reward", 5);

    private final Map<String, String> settings = new HashMap<>(Map.of("bind_tel", "20", "bind_wx", "20",
            "bind_ali", "20", "is_vip", "10", "tabs", "20,20,20,20,20,20", "videos", "3"));
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final HttpServer server;
    private int nextId = 1;

    public ApiServer(int port, String... settings) throws IOException {
        for (String setting : settings) {
            this.settings.put(setting.split("=")[0], setting.split("=")[1]);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new ApiServer(port, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized boolean hasPushToken(String deviceToken) {
        return usersByToken.values().stream().anyMatch(user -> deviceToken.equals(user.pushToken));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], URLDecoder.decode(nameValue[nameValue.length - 1], UTF_8));
        }
        Map<String, Object> answer;
        try {
            User user = usersByToken.get(exchange.getRequestHeaders().getFirst("token"));
            answer = Map.of("code", 200, "msg", "ok", "data", answer(exchange.getRequestURI().getPath().substring(1), params, user));
        } catch (IllegalStateException e) {
            answer = Map.of("code", 400, "msg", e.getMessage());
        }
        byte[] body = json(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> params, User user) {
        if (path.equals("token")) {
            user = usersByDevice.computeIfAbsent(params.get("device_id"), id -> new User());
            Map<String, Object> token = new HashMap<>(user.info);
            token.put("token", user.token);
            return token;
        }
        if (path.equals("table")) {
            return Map.of("list", Arrays.stream(settings.get("tabs").split(","))
                    .map(status -> Map.of("status", Integer.valueOf(status))).collect(Collectors.toList()));
        }
        if (user == null) {
            throw new IllegalStateException("请先登录");
        }
        switch (path) {
            case "userInfo":
                return user.info;
            case "alertTask":
                if (user.tasks.isEmpty()) {
                    return Map.of("task", HIGH_TASK);
                }
                throw new IllegalStateException("暂无任务");
            case "click":
                if (!params.get("task_type").equals("" + HIGH_TASK.get("task_type"))
                        || !params.get("high_id").equals("" + HIGH_TASK.get("high_id"))) {
                    throw new IllegalStateException("任务不存在");
                }
                Map<String, Object> claimed = new HashMap<>(HIGH_TASK);
                claimed.put("id", nextId++);
                user.tasks.add(claimed);
                return Map.of("tid", "" + claimed.get("id"));
            case "taskList":
                return Map.of("list", user.tasks);
            case "videoList":
                return Map.of("list", user.videos);
            case "videoReport":
                for (Map<String, Object> video : user.videos) {
                    if (video.get("status").equals(10)) {
                        video.put("status", 20);
                        return video.get("id").toString();
                    }
                }
                throw new IllegalStateException("没有待观看的视频");
            case "videoClaim":
                for (Map<String, Object> video : user.videos) {
                    if (video.get("id").toString().equals(params.get("id")) && video.get("status").equals(20)) {
                        video.put("status", 30);
                        user.info.merge("balance", VIDEO_REWARD, (balance, reward) -> (int) balance + (int) reward);
                        return Map.of("reward", VIDEO_REWARD, "balance", user.info.get("balance"));
                    }
                }
                throw new IllegalStateException("该任务不可领取");
            case "pushToken":
                user.pushToken = params.get("device_token");
                return Map.of("device_token", user.pushToken);
            default:
                throw new IllegalStateException("没有该接口");
        }
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(entry -> json(entry.getKey()) + ":" + json(entry.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(ApiServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        return value instanceof String ? "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : "" + value;
    }

    private class User {
        final String token = UUID.randomUUID().toString();
        final Map<String, Object> info = new HashMap<>(Map.of("balance", 0));
        final List<Map<String, Object>> tasks = new ArrayList<>();
        final List<Map<String, Object>> videos = new ArrayList<>();
        String pushToken;

        User() {
            for (String flag : List.of("bind_tel", "bind_wx", "bind_ali", "is_vip")) {
                info.put(flag, Integer.valueOf(settings.get(flag)));
            }
            for (int i = 1; i <= Integer.parseInt(settings.get("videos")); i++) {
                videos.add(new HashMap<>(Map.of("id", nextId++, "title", "视频任务 " + i, "status", 10)));
            }
            usersByToken.put(token, this);
        }
    }
}
