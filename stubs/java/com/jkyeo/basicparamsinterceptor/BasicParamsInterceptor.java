// Stand-in for okhttp-basicparamsinterceptor's BasicParamsInterceptor (com.jkyeo.basicparamsinterceptor), written
// from the app's callers: adds each param to every request, to the body of a form POST (x-www-form-urlencoded) and
// otherwise to the URL's query (so GET and multipart calls carry them too).
package com.jkyeo.basicparamsinterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> params;

    private BasicParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if ("POST".equals(request.method()) && body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            request = request.newBuilder().post(builder.build()).build();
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
