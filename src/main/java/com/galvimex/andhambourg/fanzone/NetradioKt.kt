/*
 * Renders a screen that shows a page of HTML text and images from a view model's LiveData, under a
 * top bar with a back button and a centred title. The composable observes the model's page and, in
 * a scrolling column, emits each component's HTML followed by its images in list order. The back
 * button only calls the supplied navigateUp callback.
 */
package com.galvimex.andhambourg.fanzone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.common.compose.HtmlText
import com.galvimex.andhambourg.netradio.NetradioViewModel
import com.galvimex.andhambourg.theme.HsvTheme

/**
 * The caller's modifier is applied to the content column, not to the Scaffold, which builds its
 * own white-background modifier. The default model comes from viewModel(), scoped to the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun Netradio(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    model: NetradioViewModel = viewModel(),
) {
    DarkSystemBarIconsEffect(true)
    HsvTheme {
        Scaffold(
            modifier = Modifier.background(color = Color.White),
            topBar = {
                Row(
                    modifier = Modifier
                        .systemBarsPadding(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = navigateUp,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_hsv_arrow_left),
                                contentDescription = null,
                                tint = LocalContentColor.current
                            )
                        }
                    )
                    // The 48.dp end padding matches the default Material 3 icon button size on the
                    // left, so the full-width title is centred on the whole row rather than on the
                    // space after the button.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 48.dp),
                        text = stringResource(R.string.hsv_netradio),
                        color = HsvTheme.colors.blue,
                        style = HsvTheme.typography.titleLargeSlab.bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        ) { contentPadding ->
            val state = model.page.observeAsState()
            // observeAsState yields null until the LiveData first holds a value, so the column
            // stays empty until then. The scroll state lets long pages grow past the screen
            // height.
            Column(
                modifier = modifier
                    .padding(contentPadding)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Components draw in list order, and a null components list renders nothing.
                // Within one component, the HTML block comes before its images.
                state.value?.components?.forEach { component ->
                    component.html?.let {
                        HtmlText(it)
                    }
                    // Each image's width and height are used directly as dp, so a width of 320
                    // gives a 320.dp box whatever the pixel size of the downloaded bitmap. The
                    // image loads asynchronously from img.url.
                    component.images?.forEach { img ->
                        AsyncImage(
                            model = img.url,
                            contentDescription = null,
                            modifier = Modifier
                                .width(img.width.dp)
                                .height(img.height.dp)
                        )
                    }
                }
            }
        }
    }
}
