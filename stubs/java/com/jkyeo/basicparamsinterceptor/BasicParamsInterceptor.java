// Stand-in for okhttp-basicparamsinterceptor's BasicParamsInterceptor (com.jkyeo.basicparamsinterceptor), written
// from the app's callers: adds each param to every request, to the body of a form-encoded POST and otherwise to
// the URL's query (so GET and multipart calls carry them too).
package com.jkyeo.basicparamsinterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> params;

    private BasicParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params.isEmpty()) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        MediaType type = body == null ? null : body.contentType();
        if ("POST".equals(request.method()) && type != null && "x-www-form-urlencoded".equals(type.subtype())) {
            FormBody.Builder extra = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                extra.add(param.getKey(), param.getValue());
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            if (buffer.size() > 0) {
                buffer.writeUtf8("&");
            }
            extra.build().writeTo(buffer);
            request = request.newBuilder().post(RequestBody.create(type, buffer.readUtf8())).build();
        } else {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(params);
        }
    }
}
