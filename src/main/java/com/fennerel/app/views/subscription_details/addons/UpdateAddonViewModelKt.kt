package com.fennerel.app.views.subscription_details.addons
