// Stand-in for the router library's ISetParamValue (com.example.api), written from the app's *__JumpCenter classes:
// fills a started screen's fields from its intent.
package com.example.api;

public interface ISetParamValue<T> {
    void setValueByIntent(T target);
}
