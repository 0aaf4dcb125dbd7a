package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calrovik.quiz.QuizIntroActivity;
import com.calrovik.quiz.QuizPlayActivity;
import com.calrovik.quiz.QuizPreResultActivity;
import com.calrovik.quiz.QuizResultActivity;

import java.util.Map;

public class ARouter$$Group$$quiz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/quiz/QuizPlayActivity", RouteMeta.build(RouteType.ACTIVITY, QuizPlayActivity.class, "/quiz/quizplayactivity", "quiz", null, -1, -2147483648));
    atlas.put("/quiz/QuizPlayPreResultActivity", RouteMeta.build(RouteType.ACTIVITY, QuizPreResultActivity.class, "/quiz/quizplaypreresultactivity", "quiz", null, -1, -2147483648));
    atlas.put("/quiz/QuizPlayResultActivity", RouteMeta.build(RouteType.ACTIVITY, QuizResultActivity.class, "/quiz/quizplayresultactivity", "quiz", null, -1, -2147483648));
    atlas.put("/quiz/intro", RouteMeta.build(RouteType.ACTIVITY, QuizIntroActivity.class, "/quiz/intro", "quiz", null, -1, -2147483648));
  }
}
