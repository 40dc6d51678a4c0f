/*
 * Shows the imprint as a full-screen page: a top bar with a back button and a centred title, and
 * below it a scrolling column built from the page data that ImprintViewModel exposes as LiveData.
 * The composable observes that LiveData, so the content recomposes once the page arrives. Until
 * then, or if loading fails, the value is null and only the top bar is drawn. Each page component
 * adds its HTML block first and then its images, in list order.
 */
package com.galvimex.andhambourg.more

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.common.compose.HtmlText
import com.galvimex.andhambourg.theme.HsvTheme

@Composable
fun Imprint(modifier: Modifier = Modifier, navigateUp: () -> Unit, model: ImprintViewModel = viewModel()) {
    DarkSystemBarIconsEffect(true)

    HsvTheme {

        // The Scaffold gets a fresh Modifier, while the caller's modifier is applied to the inner
        // content Column instead.
        Scaffold(
            modifier = Modifier.background(Color.White),
            topBar = {
                Row(
                    modifier = Modifier
                        .systemBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    IconButton(onClick = navigateUp) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "",
                        )
                    }

                    // The end padding of 48.dp matches the width taken by the IconButton on the
                    // left, so the title is centred on the screen rather than in the space left
                    // after the button.
                    Text(
                        stringResource(R.string.imprint),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 48.dp),
                        style = HsvTheme.typography.titleLargeSlab.bold,
                        color = HsvTheme.colors.blue,
                        textAlign = TextAlign.Center
                    )
                }

            },
            content = { contentPadding ->
                val page by model.page.observeAsState()
                Column(
                    modifier = modifier
                        .padding(contentPadding)
                        .padding(horizontal = 24.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 88.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null page or a null components list renders nothing.
                    page?.components?.forEach {
                        it.html?.let { HtmlText(html = it) }

                        // The image width and height are used directly as dp values, so an image
                        // with width 300 is drawn 300.dp wide whatever the loaded bitmap's size.
                        it.images?.forEach { image ->
                            AsyncImage(
                                model = image.url,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(image.width.dp)
                                    .height(image.height.dp)
                            )
                        }
                    }


                }
            }
        )
    }
}
