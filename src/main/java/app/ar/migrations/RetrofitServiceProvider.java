package app.ar.migrations;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import app.data.repo.RetrofitService;

public final class RetrofitServiceProvider implements y.a.a {
  public final ArConfig module;

  public final y.a.a<e0.b0_2> retrofitProvider;

  public RetrofitServiceProvider(ArConfig module, y.a.a<e0.b0_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    e0.b0_2 retrofit = retrofitProvider.get();
    // A dynamic proxy can only implement interfaces, so a class type fails here.
    if (!RetrofitService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    // The service interface and all its super-interfaces must not be generic.
    ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
    deque.add(RetrofitService.class);
    // Breadth-first walk over every super-interface. A type parameter anywhere fails early, and
    // the message names where it was found.
    while (!deque.isEmpty()) {
      Class<?> candidate = deque.removeFirst();
      if (candidate.getTypeParameters().length != 0) {
        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
        builder.append(candidate.getName());
        if (candidate != RetrofitService.class) {
          builder.append(" which is an interface of ");
          builder.append(RetrofitService.class.getName());
        }
        throw new IllegalArgumentException(builder.toString());
      }
      Collections.addAll(deque, candidate.getInterfaces());
    }
    // Eagerly loads the service methods when validation is enabled.
    if (retrofit.f) {
      e0.w_2 platform = e0.w_2.c;
      for (Method method : RetrofitService.class.getDeclaredMethods()) {
        // Static methods are never dispatched through a proxy, so they are skipped. Default
        // methods are also skipped whenever platform.a is true.
        if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }
    // Every call on the returned interface goes to the e0.a0_2 handler built from this retrofit
    // instance.
    Object service =
        Proxy.newProxyInstance(
            RetrofitService.class.getClassLoader(),
            new Class[] {RetrofitService.class},
            new e0.a0_2(retrofit, RetrofitService.class));
    return (RetrofitService) service;
  }
}
