/*
 * Declares the app's JPush common service, adding nothing to JCommonService.
 */
package com.example.cartoon360.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
