package com.fennerel.app.data.repository.transaction
